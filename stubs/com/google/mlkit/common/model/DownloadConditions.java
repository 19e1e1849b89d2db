// Stand-in for ML Kit's DownloadConditions: there are no models to download here, so it carries nothing.
package com.google.mlkit.common.model;

public class DownloadConditions {
    private DownloadConditions() {
    }

    /**
     * Lacks requireWifi(), which ML Kit's Builder has.
     */
    public static class Builder {
        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
