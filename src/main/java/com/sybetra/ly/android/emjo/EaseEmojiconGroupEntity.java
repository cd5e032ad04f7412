package com.sybetra.ly.android.emjo;

import java.util.List;

/**
 * A group of emoji, shown in the panel under its own tab icon.
 */
public class EaseEmojiconGroupEntity {
    /**
     * Drawable resource id shown as the group's tab.
     */
    private final int icon;
    private final List<Emojicon> emojiconList;

    public EaseEmojiconGroupEntity(int icon, List<Emojicon> emojiconList) {
        this.icon = icon;
        // Kept as given, not copied; the panel reads it when init runs.
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public List<Emojicon> getEmojiconList() {
        return emojiconList;
    }
}
