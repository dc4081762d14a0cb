package app.hook;

/**
 * The ABIs a package runs with. required: it runs in the assistant (other-bitness) process;
 * extended: its native libraries are extracted into the space; usesLibrary: it uses the
 * host's install (ABI and native library directory).
 */
public final class AbiInfo {
    public String primaryAbi;
    public String secondaryAbi;
    public boolean required;
    public boolean extended;
    public boolean usesLibrary;
}
