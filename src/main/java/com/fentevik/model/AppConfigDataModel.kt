/*
 * Wraps an AppConfig in a BaseModel subtype that also implements Serializable.
 */
package com.fentevik.model

import java.io.Serializable

data class AppConfigDataModel(val config: AppConfig) : BaseModel(), Serializable
