// Stands for LiveKit's generated LivekitModels.SubscribedQuality: one layer the server wants
// published or not.
package unnamed;

public final class VideoLayer {
    private final VideoQuality quality;
    private final boolean enabled;

    public VideoLayer(VideoQuality quality, boolean enabled) {
        this.quality = quality;
        this.enabled = enabled;
    }

    public VideoQuality getQuality() {
        return this.quality;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
