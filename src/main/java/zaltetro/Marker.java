package zaltetro;

/** Marker interface. */
public interface Marker {}
