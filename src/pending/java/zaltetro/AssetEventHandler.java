/*
 * Handles a message that carries an asset name by passing it, together with the current asset view
 * from a lazy supplier, to a notifier that was created once for the configured asset name.
 */
package zaltetro;

import android.os.RemoteException;

import java.util.Map;

public final class AssetEventHandler implements GmsgHandler {
    public final AssetNotifier assetNotifier;
    public final ClickListener clickListener;
    public final LazyValue providerSupplier;

    public AssetEventHandler(AssetNotifierFactory notifierFactory, AssetConfig assetConfig, ClickListener clickListener, LazyValue providerSupplier) {
        this.assetNotifier = notifierFactory.create(assetConfig.getName());
        this.clickListener = clickListener;
        this.providerSupplier = providerSupplier;
    }

    @Override
    public final void handle(Object obj, Map map) {
        // A message without an asset key yields null, which is forwarded unchanged.
        String str = (String) map.get("asset");
        try {
            this.assetNotifier.onAsset((AssetView) this.providerSupplier.get(), str);
        } catch (RemoteException unused) {
            AdLog.log(5);
        }
    }
}
