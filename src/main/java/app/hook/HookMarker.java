package app.hook;

public interface HookMarker {

}
