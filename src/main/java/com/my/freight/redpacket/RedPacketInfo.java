package com.my.freight.redpacket;

/**
 * What a red packet dialog shows besides its open button; the claim screen passes none.
 */
public class RedPacketInfo {
}
