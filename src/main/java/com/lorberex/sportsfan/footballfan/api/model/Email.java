package com.lorberex.sportsfan.footballfan.api.model;

import java.io.Serializable;

/**
 * Answer type of ApiService.fetchEmail; no caller reads any of its fields.
 */
public class Email implements Serializable {
}
