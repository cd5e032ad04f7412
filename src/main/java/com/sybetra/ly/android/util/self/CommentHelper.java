package com.sybetra.ly.android.util.self;

/**
 * 评论数据Helper
 */
public class CommentHelper {

}
