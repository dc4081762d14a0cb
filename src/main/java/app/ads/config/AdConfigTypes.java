/*
 * Groups empty nested marker types with a three-value ad format enum.
 */
package app.ads.config;

public class AdConfigTypes {
    public interface AdEventListener {}
    public enum AdFormat { BANNER, INSERT, NATIVE }
    public static class AdLoadCallback {}
    public static class AdRequestParams {}
    public static class AdSlotKind {}
    public static class AdDisplayState {}
}
