/*
 * Holds a havePower flag, a message and a list of PersonImage that starts as an empty ArrayList.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.wq.PersonImage;

import java.util.ArrayList;
import java.util.List;

public class PersonImageRes {

    public boolean havePower;//是否是我自己的

    public String message;

    public List<PersonImage> photoList = new ArrayList<>();
}
