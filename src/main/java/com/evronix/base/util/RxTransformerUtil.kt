/*
 * Declares RxTransformerUtil as a class with no members, exposed as BaseUtils.rxTransformerUtil.
 */
package com.evronix.base.util

class RxTransformerUtil
