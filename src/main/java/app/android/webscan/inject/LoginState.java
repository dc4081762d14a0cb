package app.android.webscan.inject;

public enum LoginState
{
    DEFAULT,
    LOGIN,
    UN_LOGIN
}
