package com.zalbetro.sdk.juefengsdk.base.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Channel and game pairs whose players keep the channel's user id instead of the SDK's.
 */
public class ChannelGameUtils {
    /**
     * Each entry is a channelType and a jfGameId joined by '_', the same key that checkOlduserId
     * builds.
     */
    private static final Set<String> OLD_USER_ID_GAMES = new HashSet<>(Arrays.asList("29_80153"));

    private ChannelGameUtils() {
    }

    public static boolean checkOlduserId(String channelType, String jfGameId) {
        // Only an exact match counts. A null argument is joined as the text "null".
        return OLD_USER_ID_GAMES.contains(channelType + "_" + jfGameId);
    }
}
