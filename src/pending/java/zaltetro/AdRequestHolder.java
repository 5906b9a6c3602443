/*
 * Immutable holder that carries one RequestContext in a public final field.
 */
package zaltetro;

/**
 * Holds a request context.
 */
public final class AdRequestHolder {

  public final RequestContext context;

  public AdRequestHolder(
      RequestContext context) {
    this.context = context;
  }
}
