// Stand-in for Xiaomi's game SDK (not rebuilt): the signed-in account.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
