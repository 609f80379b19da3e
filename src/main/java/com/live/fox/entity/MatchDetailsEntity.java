/*
 * Holds one match's detail data as a tree. The top level carries scalar codes, names and a long
 * bt, plus references to nested beans. mg lists MgBean groups, each group's mks lists MksBean
 * entries, and each entry's op lists OpBeanX items that hold a double od. Every member only stores
 * or returns a field, so nothing is validated, copied or derived. Callers walk the tree by
 * chaining getters and must null-check each list, because fields that are never set stay null.
 */
package com.live.fox.entity;

import java.util.List;

public class MatchDetailsEntity<T> {


    /**
     * Primitive int, so a value that was never set reads as 0 and cannot be told apart from an
     * explicit 0; the same holds for every int field here.
     */
    private int collection;
    private List<String> as;
    /**
     * bt is the only long at this level, so it holds values above 2147483647 without overflow.
     */
    private long bt;
    private int fid;
    private int fmt;
    /**
     * This id belongs to the top level only; MksBean and TsBean each keep their own id, so equal
     * numbers in different places are not linked by this code.
     */
    private int id;
    private LgBean lg;
    private McBean mc;
    /**
     * Root of the option tree; null until setMg runs, and getMg returns this same list, so adding
     * or removing through it changes this object.
     */
    private List<MgBean> mg;
    private int ms;
    private int ne;
    private String nm;
    private int sid;
    private int smt;
    private int tms;
    /**
     * Null until setTs runs; its elements are this class's own TsBean, not the like-named type
     * inside MatchListEntity.RecordsBean.
     */
    private List<TsBean> ts;
    private int ty;
    private VsBean vs;
    private String ye;

    public List<String> getAs() {
        return as;
    }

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

    public List<MgBean> getMg() {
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


    public String getYe() {
        return ye;
    }

    public VsBean getVs() {
        return vs;
    }

    public void setAs(List<String> as) {
        this.as = as;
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

    public void setMg(List<MgBean> mg) {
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

    public void setYe(String ye) {
        this.ye = ye;
    }

    public void setVs(VsBean vs) {
        this.vs = vs;
    }

    public static class LgBean {
    }
    public static class VsBean {


    }

    /**
     * Holds two ints and a boolean; the boolean getter is named isR, the JavaBean form for boolean
     * properties, so bean-based mappers expose it as property r.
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
     * Second level of the tree: one group whose mks list leads to the MksBean entries; its nm and
     * pe are stored separately from same-named fields elsewhere in the tree.
     */
    public static class MgBean {

        private List<MksBean> mks;
        private int mty;
        private String nm;
        private int pe;
        private List<String> tps;

        public List<MksBean> getMks() {
            return mks;
        }

        public int getMty() {
            return mty;
        }

        public String getNm() {
            return nm;
        }

        public int getPe() {
            return pe;
        }

        public List<String> getTps() {
            return tps;
        }

        public void setMks(List<MksBean> mks) {
            this.mks = mks;
        }

        public void setMty(int mty) {
            this.mty = mty;
        }

        public void setNm(String nm) {
            this.nm = nm;
        }

        public void setPe(int pe) {
            this.pe = pe;
        }

        public void setTps(List<String> tps) {
            this.tps = tps;
        }

        /**
         * Third level of the tree: each entry has its own id and an op list that leads down to the
         * OpBeanX leaves.
         */
        public static class MksBean {

            private int au;
            private int id;
            private String li;
            private int mbl;
            /**
             * Null until setOp runs, so code that iterates options must guard against null before
             * looping.
             */
            private List<OpBeanX> op;
            private int ss;

            public int getAu() {
                return au;
            }

            public int getId() {
                return id;
            }

            public String getLi() {
                return li;
            }

            public int getMbl() {
                return mbl;
            }

            public List<OpBeanX> getOp() {
                return op;
            }

            public int getSs() {
                return ss;
            }

            public void setAu(int au) {
                this.au = au;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLi(String li) {
                this.li = li;
            }

            public void setMbl(int mbl) {
                this.mbl = mbl;
            }

            public void setOp(List<OpBeanX> op) {
                this.op = op;
            }

            public void setSs(int ss) {
                this.ss = ss;
            }

            /**
             * Leaf of the tree; its li and nm share names with fields on its parents, but each
             * value is stored independently and is never synced.
             */
            public static class OpBeanX {

                private String li;
                private String na;
                private String nm;
                /**
                 * Stored as a double, so a decimal such as 1.1 is not exact in binary; compare
                 * with a tolerance rather than with ==.
                 */
                private double od;
                private int ty;

                public String getLi() {
                    return li;
                }

                public String getNa() {
                    return na;
                }

                public String getNm() {
                    return nm;
                }

                public double getOd() {
                    return od;
                }

                public int getTy() {
                    return ty;
                }

                public void setLi(String li) {
                    this.li = li;
                }

                public void setNa(String na) {
                    this.na = na;
                }

                public void setNm(String nm) {
                    this.nm = nm;
                }

                public void setOd(double od) {
                    this.od = od;
                }

                public void setTy(int ty) {
                    this.ty = ty;
                }
            }
        }
    }

    /**
     * Has the same id, lurl and na fields as MatchListEntity.RecordsBean.TsBean, but it is a
     * distinct class, so one cannot be assigned to the other and data must be copied field by
     * field.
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
}
