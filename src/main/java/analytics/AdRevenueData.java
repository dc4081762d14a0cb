package analytics;

/** One ad impression's revenue, as reported to the analytics services. */
public class AdRevenueData {
    public double revenue;
    public String network;
    public String adFormat;
    public String unitName;
    public String mediation;
}
