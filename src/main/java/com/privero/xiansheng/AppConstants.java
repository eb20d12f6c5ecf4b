/*
 * Declares a final class with no members; being final, it cannot be subclassed.
 */
package com.privero.xiansheng;

public final class AppConstants {

}
