// Stand-in for the PhonePe SDK's UPI app entry (see PhonePe): there are no UPI apps here.
package com.phonepe.intent.sdk.api;

public class UPIApplicationInfo {
}
