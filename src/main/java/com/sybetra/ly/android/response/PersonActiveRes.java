/*
 * Holds a havePower flag, a message and a list that starts empty. Each entry extends PersonTalks
 * with an id, content, photo and video fields, and int read, like and photo counts that default to
 * 0.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.wq.PersonTalks;

import java.util.ArrayList;
import java.util.List;

public class PersonActiveRes{
    public boolean havePower;//是否是我自己的
    public String message;

    public List<ActiveUserListBean> activeUserList = new ArrayList<>();

    public static class ActiveUserListBean extends PersonTalks{
        public String id;
        public String content;
        public String photoUrl;
        public int photoCount;//照片数量
        public String videoUrl;//视频
        public String firstFrame;//头帧
        public int readCount;//阅读量
        public int likeCount;//点赞数量
        public String publishTime;
    }
}
