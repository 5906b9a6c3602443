package zaltetro;

/**
 * Forwards all method calls to another {@link SeekIndex}.
 */
public class ForwardingSeekMap  implements SeekIndex {

    /**
     * The forwarded delegate.
     */
    public final SeekIndex delegate;

    /**
     * @param delegate The forwarded delegate.
     */
    public ForwardingSeekMap(SeekIndex delegate) {
        this.delegate = delegate;
    }

    /**
     * getSeekPoints and getDurationUs may be overridden. isSeekable is final and always follows
     * the delegate.
     */
    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        return delegate.getSeekPoints(timeUs);
    }

    @Override
    public final boolean isSeekable() {
        return delegate.isSeekable();
    }

    @Override
    public long getDurationUs() {
        return delegate.getDurationUs();
    }
}
