/*
 * Pairs an ad source with an ad ID and parses it from JSON.
 */
package app.ads.config;

import com.google.gson.annotations.SerializedName;

// 广告来源与广告ID
public class AdPriorityItem {
    @SerializedName("source")
    public String source ;
    @SerializedName("ad_id")
    public String adId ;

    /**
     * Gson uses this constructor, so keys missing from the JSON keep these values.
     */
    public AdPriorityItem() {
        this.source = "1002";
        this.adId = "";
    }
}
