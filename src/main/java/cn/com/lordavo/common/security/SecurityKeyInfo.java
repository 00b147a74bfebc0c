/*
 * Declares four static native string getters implemented in the lordavo_safe library, loaded once
 * at class initialization.
 */
package cn.com.lordavo.common.security;

public  class SecurityKeyInfo {

    public static native String getGM1();

    public static native String getGP1();

    public static native String getReplaceCharacter1();

    public static native String getReplaceCharacter2();
    static {
        //静态加载这个库
        System.loadLibrary("lordavo_safe");
    }
}
