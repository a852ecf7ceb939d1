/*
 * Kinds of played content, each with the label YouboraOptions writes to custom dimension 5. NONE's
 * empty value is never written, since NONE clears that dimension instead.
 */
package mobi.zennotix.brinetix.pxtvui.utils.youbora;

import mobi.zennotix.brinetix.pxtvui.utils.enums.ValueEnum;

public enum ContentType implements ValueEnum<String> {
    NONE(""),
    CHANNEL("Channel"),
    RECORDING("Recording"),
    AIRING("Airing"),
    VOD("Movies/VODs");

    private String value;

    ContentType(final String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }
}
