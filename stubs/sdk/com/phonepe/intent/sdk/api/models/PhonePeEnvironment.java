// Stand-in for the PhonePe SDK's environments (see PhonePe).
package com.phonepe.intent.sdk.api.models;

public enum PhonePeEnvironment { SANDBOX, RELEASE }
