package app.android.webscan.inject;

public class Callbacks
{
    public interface Listener
    {
    }
}
