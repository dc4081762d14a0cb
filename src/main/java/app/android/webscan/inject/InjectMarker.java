package app.android.webscan.inject;

@SuppressWarnings("unused")
public class InjectMarker
{
}
