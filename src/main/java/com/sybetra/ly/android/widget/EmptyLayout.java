/*
 * Placeholder view that switches between hidden, blank, loading, network error and no-data
 * displays. setErrorType records the state and sets the visibility of the container and of its
 * error, progress and empty children, so at most one child is visible. The state can be read back
 * through getErrorState, isLoadError and isLoading. Taps on the error or empty area are forwarded
 * to the listeners given to setErrorClickListener.
 */
package com.sybetra.ly.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetra.ly.android.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class EmptyLayout extends LinearLayout implements View.OnClickListener {

	private final Context context;
	private View root;
	private CircularProgressBar progress;
	private View empty_layout, err_layout;
	private ImageView iv_empty;
	private TextView tv_empty_tips;
	/**
	 * State codes accepted by setErrorType; any other value leaves both the views and mErrorState
	 * unchanged.
	 */
	public static final int HIDE_LAYOUT = 1;
    public static final int WHITE_LAYOUT = 0;
	public static final int NETWORK_ERROR = 2;
	public static final int NETWORK_LOADING = 3;
	public static final int NO_DATA = 4;
	private int mErrorState;
	private OnClickListener listenerErr, listenerEmpty;

	public int getErrorState() {
		return mErrorState;
	}

	public boolean isLoadError() {
		return mErrorState == NETWORK_ERROR;
	}

	public boolean isLoading() {
		return mErrorState == NETWORK_LOADING;
	}

	public EmptyLayout(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		// getLayoutId is called from the constructor, so an override runs before the subclass's
		// own fields are set and must not depend on them; the layout must contain every id looked
		// up below.
		View view = View.inflate(context, getLayoutId(), null);
		root = view.findViewById(R.id.root);
		progress = (CircularProgressBar) view.findViewById(R.id.progress);
		empty_layout = view.findViewById(R.id.empty_layout);
		err_layout = view.findViewById(R.id.err_layout);
		iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
		tv_empty_tips = (TextView) view.findViewById(R.id.tv_empty_tips);
		// Starts hidden, so mErrorState begins as HIDE_LAYOUT.
		setErrorType(HIDE_LAYOUT);
		// 事件监听
		err_layout.setOnClickListener(this);
		empty_layout.setOnClickListener(this);
		addView(view);
	}

	protected int getLayoutId() {
		return R.layout.network_layout;
	}

    public void setErrorClickListener(OnClickListener listenerErr, OnClickListener listenerEmpty) {
        this.listenerErr = listenerErr;
        this.listenerEmpty = listenerEmpty;
    }

	@Override
	public void onClick(View v) {
		// Either listener may be null, in which case the tap does nothing.
		switch (v.getId()) {
		case R.id.err_layout:
			if (listenerErr != null) listenerErr.onClick(v);
			break;
		case R.id.empty_layout:
			if (listenerEmpty != null) listenerEmpty.onClick(v);
			break;
		}
	}

	/**
	 * Returns this so the text and image setters can be chained.
	 */
	public EmptyLayout setEmptyTitle(String _text) {
		tv_empty_tips.setText(_text);
		return this;
	}

	public EmptyLayout setEmptyImage(int resId) {
		iv_empty.setImageResource(resId);
		return this;
	}

	public void setErrorType(int errorType) {
		switch (errorType) {
            case WHITE_LAYOUT:
                mErrorState = WHITE_LAYOUT;
                this.setVisibility(View.VISIBLE);
                err_layout.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                empty_layout.setVisibility(View.GONE);
                break;
			case HIDE_LAYOUT:
				mErrorState = HIDE_LAYOUT;
				// Only the container is hidden; each visible state below resets all three
				// children, so their leftover visibility never shows.
				this.setVisibility(View.GONE);
				break;
			case NETWORK_ERROR:
				mErrorState = NETWORK_ERROR;
				this.setVisibility(View.VISIBLE);
				err_layout.setVisibility(View.VISIBLE);
				progress.setVisibility(View.GONE);
				empty_layout.setVisibility(View.GONE);
				break;
			case NETWORK_LOADING:
				mErrorState = NETWORK_LOADING;
				this.setVisibility(View.VISIBLE);
				err_layout.setVisibility(View.GONE);
				progress.setVisibility(View.VISIBLE);
				empty_layout.setVisibility(View.GONE);
				break;
			case NO_DATA:
				mErrorState = NO_DATA;
				this.setVisibility(View.VISIBLE);
				err_layout.setVisibility(View.GONE);
				progress.setVisibility(View.GONE);
				empty_layout.setVisibility(View.VISIBLE);
				break;
		}
	}
}
