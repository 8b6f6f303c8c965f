package com.hcl.common.enums;

/**
 * Languages the application under test is run in
 */
public enum Language {
	ENGLISH
}
