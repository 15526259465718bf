/*
 * Immutable request built from a builder, carrying an access token, account id and role name, with
 * equality and hashing over all three and a toString that hides the token.
 */
package unnamed

class GetRoleCredentialsRequest(builder: GetRoleCredentialsRequestBuilder) {
    val accessToken: String? = builder.accessToken
    val accountId: String? = builder.accountId
    val roleName: String? = builder.roleName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as GetRoleCredentialsRequest
        if (accessToken != other.accessToken) return false
        if (accountId != other.accountId) return false
        if (roleName != other.roleName) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so a request whose fields are all null hashes to 0.
        var result = accessToken?.hashCode() ?: 0
        result = 31 * result + (accountId?.hashCode() ?: 0)
        result = 31 * result + (roleName?.hashCode() ?: 0)
        return result
    }

    /**
     * The access token is never printed, while accountId and roleName appear as they are.
     */
    override fun toString(): String = "GetRoleCredentialsRequest(accessToken=*** Sensitive Data Redacted ***,accountId=$accountId,roleName=$roleName)"
}
