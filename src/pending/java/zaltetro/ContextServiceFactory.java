/*
 * Creator that, on each create call, returns ContextServices.fromContext for the context given at
 * construction.
 */
package zaltetro;

import android.content.Context;

public final class ContextServiceFactory implements Creator {
    public final Context context;

    public ContextServiceFactory(Context context) {
        this.context = context;
    }

    @Override // zaltetro.Creator
    public final Object create() {
        return ContextServices.fromContext(this.context);
    }
}
