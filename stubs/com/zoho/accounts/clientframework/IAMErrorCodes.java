// Stand-in for the sign-in SDK's error codes (not served; sign-in is not rebuilt): the codes the help center names.
package com.zoho.accounts.clientframework;

public enum IAMErrorCodes {
    OK,
    general_error
}
