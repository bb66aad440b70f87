/*
 * A string-keyed map, so any config keys deserialize with no fixed schema.
 */
package com.lb.data

class OnlineConfigBean : HashMap<String, Any>()
