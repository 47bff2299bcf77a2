/*
 * Segment kind with a single constant, SEGMENT.
 */
package com.moengage.core.model;

public enum SegmentType {
    SEGMENT;
}
