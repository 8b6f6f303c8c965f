package com.hcl.common.pagefactory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Using this annotation will instruct POM management to use jQuery selector for
 * retrieving element From DOM
 * <p>
 * Usage :- 
 * @JQuery(locator="xx") private WebElement Element
 * 
 *
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JQuery {
	/**
	 * If locator is left out, the selector is the literal text "jQuery".
	 */
	String locator() default "jQuery";
}
