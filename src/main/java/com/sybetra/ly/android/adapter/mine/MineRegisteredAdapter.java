/*
 * Shows each reservation with a readable status, the person's name, the duty date and time slot
 * joined by a space, the hospital and the room.
 */
package com.sybetra.ly.android.adapter.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.MineReservationRes;

import java.util.List;

public class MineRegisteredAdapter extends BaseQuickAdapter<MineReservationRes.ReservationlistBean, BaseViewHolder> {

    public MineRegisteredAdapter(@Nullable List<MineReservationRes.ReservationlistBean> data) {
        super(R.layout.item_mine_registered, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineReservationRes.ReservationlistBean item) {
        helper.setText(R.id.state, statusName(item.status))
                .setText(R.id.name, item.name)
                .setText(R.id.time, item.dutyDate+" "+item.dutyTn)
                .setText(R.id.hospital, item.hospitalName)
                .setText(R.id.department, item.roomName);
    }

    /**
     * Maps the four known status keys to display labels and returns an empty string for any other
     * key. status must not be null, because equals is called on it.
     */
    private String statusName(String status){
        if (status.equals("CONFIRMED")){
            return "已预约";
        }else if (status.equals("CANCELED")){
            return "已取消";
        }else if (status.equals("HAVE_SEE")){
            return "已就诊";
        }else if (status.equals("NOT_SEE")){
            return "已爽约";
        }
        return "";
    }

}
