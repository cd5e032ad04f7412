package com.sybetra.ly.android.emjo;

/**
 * One emoji of the panel. The emoji here are Unicode characters, so the text that goes into the
 * message is the emoji itself and it is also what the panel shows; no icon image is needed.
 */
public class Emojicon {

    public enum Type {
        NORMAL,
        BIG_EXPRESSION
    }

    private int icon;
    private String iconPath;
    private String name;
    private String emojiText;

    public Emojicon(String emojiText) {
        this.emojiText = emojiText;
        // The emoji doubles as its label, so name is never null for these.
        this.name = emojiText;
    }

    /**
     * Leaves name null. With icon 0 and a marker text, this is how the panel builds its delete
     * key.
     */
    public Emojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    /** Drawable resource of the emoji, 0 for none. */
    public int getIcon() {
        return icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    /** Label shown under the icon, null for none. */
    public String getName() {
        return name;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
