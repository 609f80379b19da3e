/*
 * Holds one page of a match list: integer paging counters sit beside records, the list of
 * RecordsBean rows on that page. Each RecordsBean carries scalar codes, names and a long bt. It
 * also declares its own nested McBean, LgBean, TsBean, VsBean and NsgBean types, separate from the
 * like-named beans in MatchDetailsEntity. All members are plain getters and setters with no
 * checks, so the counters are never reconciled with the list's real length.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets instances go through Java object streams, and writing one also
 * walks the records list and every object reachable from it.
 */
public class MatchListEntity implements Serializable {

    /**
     * current and pageTotal are kept exactly as set; nothing checks that current lies between 1
     * and pageTotal.
     */
    private int current;
    private int pageTotal;

    /**
     * Null until setRecords runs; getRecords returns this same list, so changes made through it
     * change this page.
     */
    private List<RecordsBean> records;
    /**
     * size and total are independent ints and need not match records.size(); for example, a page
     * set with size 20 may still hold only 7 rows.
     */
    private int size;
    private int total;
    public int getCurrent() {
        return current;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }



    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One row of the page and a type distinct from MatchDetailsEntity, so moving values between
     * the two needs a field-by-field copy.
     */
    public static class RecordsBean {
        private long bt;
        private int collection;
        private int fid;
        private int fmt;
        private int id;
        private LgBean lg;
        private McBean mc;

        /**
         * Typed List<?>, so callers read elements only as Object and must cast them, and nothing
         * but null can be added through the returned list.
         */
        private List<?> mg;
        private int ms;
        private int ne;
        private String nm;
        /**
         * nsg holds NsgBean entries and is null until setNsg runs; each entry carries its own list
         * of integers.
         */
        private List<NsgBean> nsg;
        private int sid;
        private int smt;
        private int tms;
        private List<TsBean> ts;
        private int ty;
        private VsBean vs;
        private String ye;

        public long getBt() {
            return bt;
        }

        public int getCollection() {
            return collection;
        }

        public int getFid() {
            return fid;
        }

        public int getFmt() {
            return fmt;
        }

        public int getId() {
            return id;
        }

        public LgBean getLg() {
            return lg;
        }

        public McBean getMc() {
            return mc;
        }

        public List<?> getMg() {
            return mg;
        }

        public int getMs() {
            return ms;
        }

        public int getNe() {
            return ne;
        }

        public String getNm() {
            return nm;
        }

        public List<NsgBean> getNsg() {

            return nsg;
        }

        public int getSid() {
            return sid;
        }

        public int getSmt() {
            return smt;
        }

        public int getTms() {
            return tms;
        }

        public List<TsBean> getTs() {
            return ts;
        }

        public int getTy() {
            return ty;
        }

        public VsBean getVs() {
            return vs;
        }

        public String getYe() {
            return ye;
        }

        public void setBt(long bt) {
            this.bt = bt;
        }

        public void setCollection(int collection) {
            this.collection = collection;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public void setFmt(int fmt) {
            this.fmt = fmt;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLg(LgBean lg) {
            this.lg = lg;
        }

        public void setMc(McBean mc) {
            this.mc = mc;
        }

        public void setMg(List<?> mg) {
            this.mg = mg;
        }

        public void setMs(int ms) {
            this.ms = ms;
        }

        public void setNe(int ne) {
            this.ne = ne;
        }

        public void setNm(String nm) {
            this.nm = nm;
        }

        public void setNsg(List<NsgBean> nsg) {
            this.nsg = nsg;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public void setSmt(int smt) {
            this.smt = smt;
        }

        public void setTms(int tms) {
            this.tms = tms;
        }

        public void setTs(List<TsBean> ts) {
            this.ts = ts;
        }

        public void setTy(int ty) {
            this.ty = ty;
        }

        public void setVs(VsBean vs) {
            this.vs = vs;
        }

        public void setYe(String ye) {
            this.ye = ye;
        }

        public static class VsBean {

        }
        /**
         * Same three fields as MatchDetailsEntity.TsBean, but not assignable to or from it.
         */
        public static class TsBean {

            private int id;
            private String lurl;
            private String na;

            public int getId() {
                return id;
            }

            public String getLurl() {
                return lurl;
            }

            public String getNa() {
                return na;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLurl(String lurl) {
                this.lurl = lurl;
            }

            public void setNa(String na) {
                this.na = na;
            }
        }

        /**
         * Same shape as MatchDetailsEntity.McBean, yet declared separately, so the two types are
         * not interchangeable; isR follows the JavaBean getter form for booleans.
         */
        public static class McBean {
            private int pe;
            private boolean r;
            private int s;

            public int getPe() {
                return pe;
            }

            public int getS() {
                return s;
            }

            public boolean isR() {
                return r;
            }

            public void setPe(int pe) {
                this.pe = pe;
            }

            public void setR(boolean r) {
                this.r = r;
            }

            public void setS(int s) {
                this.s = s;
            }
        }
        /**
         * Unlike the empty MatchDetailsEntity.LgBean, this one carries data: the int fields id,
         * or, rid and sid, and the strings lurl, na and rnm.
         */
        public static class LgBean {
            private int id;
            private String lurl;
            private String na;
            private int or;
            private int rid;
            private String rnm;
            private int sid;

            public int getId() {
                return id;
            }

            public String getLurl() {
                return lurl;
            }

            public String getNa() {
                return na;
            }

            public int getOr() {
                return or;
            }

            public int getRid() {
                return rid;
            }

            public String getRnm() {
                return rnm;
            }

            public int getSid() {
                return sid;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLurl(String lurl) {
                this.lurl = lurl;
            }

            public void setNa(String na) {
                this.na = na;
            }

            public void setOr(int or) {
                this.or = or;
            }

            public void setRid(int rid) {
                this.rid = rid;
            }

            public void setRnm(String rnm) {
                this.rnm = rnm;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }
        }
        /**
         * Holds ints pe and tyg next to a list of boxed Integer values.
         */
        public static class NsgBean {

            private int pe;
            /**
             * Elements are Integer objects, so assigning a null element to an int unboxes it and
             * throws NullPointerException.
             */
            private List<Integer> sc;
            private int tyg;

            public int getPe() {
                return pe;
            }

            public List<Integer> getSc() {
                return sc;
            }

            public int getTyg() {
                return tyg;
            }

            public void setPe(int pe) {
                this.pe = pe;
            }
            public void setSc(List<Integer> sc) {
                this.sc = sc;
            }
            public void setTyg(int tyg) {
                this.tyg = tyg;
            }
        }
    }


}
