/*
 * Holds the default emoji as 60 Unicode strings and builds one Emojicon per string when the class
 * loads.
 */
package com.sybetra.ly.android.emjo;

/**
 * The default emoji set: Unicode faces and gestures.
 */
public class DefaultEmojiconDatas {

    private static final String[] EMOJIS = {
            "😀", "😁", "😂", "😃", "😄", "😅", "😆", "😉", "😊", "😋",
            "😎", "😍", "😘", "🙂", "🤗", "😐", "😑", "🙄", "😏", "😣",
            "😥", "😮", "😪", "😫", "😴", "😌", "😛", "😜", "😒", "😓",
            "😔", "😕", "😲", "😞", "😤", "😢", "😭", "😨", "😩", "😬",
            "😰", "😱", "😳", "😵", "😡", "😠", "👍", "👎", "👏", "🙏",
            "💪", "👌", "❤", "💔", "🌹", "🎉", "☕", "🍺", "🎂", "🌙"
    };

    /**
     * Built once at class load. getData returns this same array each time, so all callers share
     * it.
     */
    private static final Emojicon[] DATA = createData();

    private static Emojicon[] createData() {
        Emojicon[] data = new Emojicon[EMOJIS.length];
        for (int i = 0; i < EMOJIS.length; i++) {
            data[i] = new Emojicon(EMOJIS[i]);
        }
        return data;
    }

    public static Emojicon[] getData() {
        return DATA;
    }

    /**
     * Package-private access to the raw strings. SmileUtils searches message text for each one in
     * this order.
     */
    static String[] getEmojis() {
        return EMOJIS;
    }
}
