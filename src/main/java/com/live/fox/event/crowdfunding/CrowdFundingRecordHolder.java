/*
 * Wraps one CrowdFundingRecordEntity in a public field; the constructor stores the given
 * reference, null included.
 */
package com.live.fox.event.crowdfunding;

import com.live.fox.entity.CrowdFundingRecordEntity;

public class CrowdFundingRecordHolder {
    public CrowdFundingRecordEntity record;

    public CrowdFundingRecordHolder(CrowdFundingRecordEntity record) {
        this.record = record;
    }
}
