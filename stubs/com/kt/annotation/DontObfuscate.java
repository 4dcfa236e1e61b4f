// Stand-in for the toolkit class com.kt.annotation.DontObfuscate: only the members this project calls.
package com.kt.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DontObfuscate
{
}
