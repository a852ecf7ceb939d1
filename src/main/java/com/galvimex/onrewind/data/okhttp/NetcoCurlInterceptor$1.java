package com.galvimex.onrewind.data.okhttp;

/**
 * Empty abstract class with no members.
 */
abstract class NetcoCurlInterceptor$1 {}
