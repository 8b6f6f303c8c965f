package com.hcl.common.enums;

/**
 * Applications under test, used to name screenshots
 */
public enum Apps {
	DevOps,
	SNow
}
