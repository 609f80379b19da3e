/*
 * Carries no payload; only the class type distinguishes this message.
 */
package com.live.fox.event.crowdfunding;

public class LotteryCountdownMessage {
}
