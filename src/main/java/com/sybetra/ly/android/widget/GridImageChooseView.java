/*
 * Shows the picked photos, videos and audio in a four-column grid. Tapping the add tile opens a
 * bottom sheet that launches either CameraActivity or the picture library's gallery. Results come
 * back only when the host activity forwards its onActivityResult here, and that call must come
 * after initMediaChooseAdapter has created the adapter. selectList is the shared state: the
 * adapter displays it, the gallery pre-checks it, and camera shots are appended to it.
 */
package com.sybetra.ly.android.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.wq.GridImageAdapter;
import com.sybetra.ly.android.ui.base.CameraActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageChooseView extends LinearLayout {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created only in initMediaChooseAdapter; onActivityResult dereferences it, so a result
     * arriving before that call throws NullPointerException.
     */
    private GridImageAdapter mGridImageAdapter;
    /**
     * Handed to the adapter by reference and passed to the gallery as its pre-selection. A gallery
     * result replaces it with a new list, which is then handed to the adapter again.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Caps the gallery's multi-select and is the adapter's default item limit.
     */
    private int maxSelectNum = 9;
    /**
     * Adapter limit used instead of maxSelectNum when the first gallery result's isPictureType
     * check returns 2.
     */
    private int tempMaxSelectNum = 1;
    /**
     * Request code for CameraActivity; onActivityResult matches it to read the returned "path"
     * extra.
     */
    public static final int REQUEST_CAMERA_CODE = 1000;

    public GridImageChooseView(Context context) {
        super(context);
        initView(context);
    }

    public GridImageChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GridImageChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gird_image_choose_view, this, true);
        // Must follow the inflate, so that mRecyclerView is looked up among the freshly added
        // children.
        ButterKnife.bind(this);
    }

    /**
     * Returns the live list, not a copy. After a gallery result the field points to a new list, so
     * a reference taken earlier will not see that selection.
     */
    public List<LocalMedia> getSelectedMedia(){
        return selectList;
    }

    /**
     * 开启拍照
     * @param activity
     */
    final void openCamera(Activity activity) {
        // RxPermissions emits true only if all three permissions are granted. The camera screen's
        // result reaches this view only through onActivityResult with REQUEST_CAMERA_CODE.
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(activity, CameraActivity.class);
                            activity.startActivityForResult(intent,REQUEST_CAMERA_CODE);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 打开相册
     * @param activity
     */
    final void openGallery(Activity activity) {
        // Lets the user pick from 1 up to maxSelectNum items of any media type, starting with the
        // current selectList already checked. The result is delivered under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 初始化图片选择的view
     * @param activity
     */
    public void initMediaChooseAdapter(Activity activity) {
        // The add-tile listener builds a new bottom sheet on every tap. Each of its three buttons
        // dismisses the sheet; camera and gallery first start their screens.
        mGridImageAdapter = new GridImageAdapter(activity, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                dialog.setContentView(R.layout.pic_camera_pop_view);
                dialog.findViewById(R.id.pic_camera).setOnClickListener(view -> {
                    openCamera(activity);
                    dialog.dismiss();
                });
                dialog.findViewById(R.id.picture_gally).setOnClickListener(view -> {
                    openGallery(activity);
                    dialog.dismiss();
                });
                dialog.findViewById(R.id.picture_tv_cancel).setOnClickListener(view -> {
                    dialog.dismiss();
                });
                dialog.show();
            }
        });
        // The adapter shares selectList by reference and caps it at maxSelectNum. The grid uses 4
        // columns, the same as the gallery's imageSpanCount.
        mGridImageAdapter.setList(selectList);
        mGridImageAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        mRecyclerView.setAdapter(mGridImageAdapter);
        // The size check skips previews while the list is empty. Otherwise pictureToVideo
        // classifies the tapped item and picks the preview; any other value does nothing.
        mGridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(activity).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(activity).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(activity).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // With storage permission granted, this empties the picture library's cache directory as
        // part of setup; a denial only shows a toast.
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(activity);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Cancelled or failed results are ignored entirely; only RESULT_OK reaches the switch.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The limit is reset to maxSelectNum on every result and lowered to
                    // tempMaxSelectNum (1) only when the first item tests as type 2. Without the
                    // reset, a later mixed selection would stay capped at 1.
                    mGridImageAdapter.setSelectMax(maxSelectNum);
                    if (selectList.size() > 0 && PictureMimeType.isPictureType(selectList.get(0).getPictureType()) == 2) {
                        mGridImageAdapter.setSelectMax(tempMaxSelectNum);
                    }
                    mGridImageAdapter.setList(selectList);
                    mGridImageAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_CAMERA_CODE:
                    // The camera screen returns the file location under "path". If that extra is
                    // null, the File constructor throws NullPointerException.
                    String path = data.getStringExtra("path");
                    File file = new File(path);
                    // The media-scan broadcast makes the new file appear in the device's gallery
                    // apps.
                    getContext().sendBroadcast(new  Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    // 刷新相册
                    String type = PictureMimeType.fileToType(file);
                    if (PictureMimeType.ofAll() != PictureMimeType.ofAudio()) {
                        // Reads the EXIF rotation and rewrites the file upright before the
                        // LocalMedia is built from the same path.
                        int degree = PictureFileUtils.readPictureDegree(file.getAbsolutePath());
                        rotateImage(degree,file);
                        // 生成新照片
                    }
                    LocalMedia media = new LocalMedia();
                    media.setPath(path);
                    // Only paths whose type string starts with "video" get a duration; other types
                    // keep 0.
                    boolean isVideo = type.startsWith("video");
                    int duration = isVideo ? PictureMimeType.getLocalVideoDuration(path) : 0;
                    String pictureType;
                    if (PictureMimeType.ofAll() == PictureMimeType.ofAudio()) {
                        pictureType = "audio/mpeg";
                        duration = PictureMimeType.getLocalVideoDuration(path);
                    } else {
                        pictureType = isVideo ? PictureMimeType.createVideoType(path) : PictureMimeType.createImageType(path);
                    }
                    media.setPictureType(pictureType);
                    media.setDuration(duration);
                    media.setMimeType(PictureMimeType.ofAll());
                    // A camera shot is appended to the current selection rather than replacing it.
                    selectList.add(media);
                    mGridImageAdapter.setList(selectList);
                    mGridImageAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 旋转图
     *
     * @param degree
     * @param file
     */
    protected void rotateImage(int degree, File file) {
        // Only a positive angle triggers work. Decoding with inSampleSize 2 halves each side, so a
        // 4000x3000 photo is read as 2000x1500, and the rotated bitmap overwrites the original
        // file at that smaller size. Failures are only printed.
        if (degree > 0) {
            // 针对相片有旋转问题的处理方式
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = 2;
                Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                PictureFileUtils.saveBitmapFile(PictureFileUtils.rotaingImageView(degree, bm), file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
