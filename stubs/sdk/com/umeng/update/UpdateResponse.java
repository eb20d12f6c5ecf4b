// Stand-in for the Umeng update agent's UpdateResponse: what an update would be; none is offered.
package com.umeng.update;

public class UpdateResponse {
}
