package common;

/**
 * Name-matching mode of the quote author lookup; BatteryStatus.nameCase is read and not used.
 */
public class NameCase {
}
