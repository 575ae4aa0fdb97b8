/*
 * Serializable holder of one social link: icon, name and URL.
 */
package com.mivorio.dev540689.app521311.models;

import java.io.Serializable;

public class Social  implements Serializable {
    public String social_icon;
    public String social_name;
    public String social_url;

}
