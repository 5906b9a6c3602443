/*
 * Runnable whose action is chosen by kind. Kind 0 tells a surface video view's listener the video
 * is ready, 1 tells a stream video view's listener it ended, and any other kind treats the target
 * as a string id and sends a report for it. The expected type of target depends on kind, so a
 * mismatched pair fails with ClassCastException when run.
 */
package zaltetro;

import java.util.LinkedHashMap;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SurfaceVideoView surfaceView = (SurfaceVideoView) this.target;
                VideoListener surfaceListener = surfaceView.listener;
                // A null listener makes the task do nothing; otherwise the listener is cast to
                // VideoController.
                if (surfaceListener != null) {
                    ((VideoController) surfaceListener).onVideoReady();
                    break;
                }
                break;
            case 1:
                StreamVideoView streamView = (StreamVideoView) this.target;
                VideoListener streamListener = streamView.listener;
                if (streamListener != null) {
                    ((VideoController) streamListener).onVideoEnded();
                    break;
                }
                break;
            default:
                int i = ReportConfig.flags;
                ExperimentReporter reporter = runtime.AdsRuntime.INSTANCE.reporting.getReporter();
                String str = (String) this.target;
                // Ids already in reportedIds are not reported again; this method only reads the
                // set and does not add to it.
                if (!reporter.reportedIds.contains(str)) {
                    // Insertion order is kept, so buildUrl receives sdkVersion before ue.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    linkedHashMap.put("sdkVersion", reporter.sdkVersion);
                    linkedHashMap.put("ue", str);
                    reporter.send(reporter.buildUrl(reporter.baseUrl, linkedHashMap), null);
                    break;
                }
                break;
        }
    }
}
