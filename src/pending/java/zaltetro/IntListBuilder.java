/*
 * Builder for IntListMessage that appends ints and returns itself for chaining.
 */
package zaltetro;

import access.AccessMarker;

public final class IntListBuilder extends ProtoMessageBuilder implements ProtoMessageOrBuilder {
    public IntListBuilder() {
        super(IntListMessage.getDefaultInstance());
    }

    public IntListBuilder(AccessMarker marker) {
        super(IntListMessage.getDefaultInstance());
    }

    public final IntListBuilder addValue(int i) {
        // Runs before the append because both constructors start from the shared default instance.
        copyOnWrite();
        IntListMessage.addValue((IntListMessage) this.instance, i);
        return this;
    }
}
