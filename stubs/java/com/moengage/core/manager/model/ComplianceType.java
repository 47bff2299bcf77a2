// Stands in for the MoEngage core's data-clearing reasons (core module, not served): a GDPR request.
package com.moengage.core.manager.model;

public enum ComplianceType {
    GDPR
}
