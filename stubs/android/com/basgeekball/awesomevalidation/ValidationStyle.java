// Stand-in for com.basgeekball:awesome-validation (not served here): only the style the callers pass.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
